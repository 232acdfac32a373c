<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>東京ディズニーシー 待ち時間</title></head>
<body>
<ul data-role="listview">
<li data-theme="e">タワー・オブ・テラー</li>
<li data-theme="f">40分待ち<br>FP：発券中(13:05-14:05)</li>
<li data-theme="e">トイ・ストーリー・マニア！</li>
<li data-theme="f">120分待ち<br>FP：本日発券なし</li>
<li data-theme="e">センター・オブ・ジ・アース</li>
<li data-theme="f">休止中</li>
<li data-theme="e">アクアトピア</li>
<li data-theme="f">15分待ち</li>
<li data-theme="e">タートル・トーク</li>
<li data-theme="f">運営中</li>
</ul>
</body>
</html>
